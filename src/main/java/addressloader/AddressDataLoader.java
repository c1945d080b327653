/*
 * Contract for fetching address text, parsing it and reporting the result.
 */
package addressloader;

import addressdata.AddressDataProvider;

/**
 * 地址数据加载器：取得文本，交给 parser 解析，再回调 callback
 */
public interface AddressDataLoader {
    void loadData(AddressLoadCallback callback, AddressDataProvider parser);
}
