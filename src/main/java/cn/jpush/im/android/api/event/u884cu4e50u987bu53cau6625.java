package cn.jpush.im.android.api.event;

/**
 * Receipts of sent messages changed: for each message, how many receipts are still missing and when
 * that count changed.
 */
public class u884cu4e50u987bu53cau6625 {

    public static class u82b1u95f4u4e00u58f6u9152 {
        private final long serverMsgId;
        private final int unReceiptCnt;
        private final long unReceiptMtime;

        public u82b1u95f4u4e00u58f6u9152(long serverMsgId, int unReceiptCnt, long unReceiptMtime) {
            this.serverMsgId = serverMsgId;
            this.unReceiptCnt = unReceiptCnt;
            this.unReceiptMtime = unReceiptMtime;
        }
    }
}
