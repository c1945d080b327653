package listener;

/**
 * 四级联动选中监听（FourLinkageWheelLayout 目前不回调它）
 */
public interface OnLinkageSelectedListener {
}
