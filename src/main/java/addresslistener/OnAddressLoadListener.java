package addresslistener;

/**
 * 地址数据加载监听（CustomAddressPicker 目前不回调它）
 */
public interface OnAddressLoadListener {
}
