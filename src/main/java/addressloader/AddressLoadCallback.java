/*
 * Receives the parsed province list once an address loader finishes.
 */
package addressloader;

import androidx.annotation.NonNull;

import java.util.List;

import app.address.ProvinceEntity;

/**
 * 地址数据加载完成回调，在主线程调用
 */
public interface AddressLoadCallback {
    void onAddressLoaded(@NonNull List<ProvinceEntity> items);
}
