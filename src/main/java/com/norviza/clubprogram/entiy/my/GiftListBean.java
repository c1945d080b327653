/*
 * Groups gift entries into three lists of one nested type plus three counts, all read-only through
 * getters. The getters hand back the stored lists, which stay null unless filled.
 */
package com.norviza.clubprogram.entiy.my;

import java.util.List;

public class GiftListBean {
    private List<GiftTempListBean> giftTempList;
    /**
     * Stored as given. Nothing here counts the entries whose isLock is set.
     */
    private int lockCount;
    private List<GiftTempListBean> receiveGifttempList;
    private List<GiftTempListBean> sendGifttempList;
    /**
     * Totals come as given and are not summed from the count fields of the entries.
     */
    private int totalReceiveCount;
    private int totalSendCount;

    public List<GiftTempListBean> getGiftTempList() {
        return giftTempList;
    }

    public int getLockCount() {
        return lockCount;
    }

    public List<GiftTempListBean> getReceiveGifttempList() {
        return receiveGifttempList;
    }

    public List<GiftTempListBean> getSendGifttempList() {
        return sendGifttempList;
    }

    public int getTotalReceiveCount() {
        return totalReceiveCount;
    }

    public int getTotalSendCount() {
        return totalSendCount;
    }

    /**
     * A static nested class, so an entry needs no enclosing GiftListBean instance. It carries a
     * count, a diamond amount as text, an int lock flag and two image strings.
     */
    public static class GiftTempListBean {
        private int count;
        private String diamond;
        private int isLock;
        private String logo;
        private String name;
        private String shadowLogo;

        public int getCount() {
            return count;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getIsLock() {
            return isLock;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getShadowLogo() {
            return shadowLogo;
        }
    }
}
