package zip.comment;

/**
 * What ZipCommentEditor reads from a zip: its end record and, when one precedes the central
 * directory, the extra block.
 */
public class CommentBlock {
    private final ExtraBlock extra;
    private final EndOfCentralDir endRecord;

    public CommentBlock(EndOfCentralDir endRecord) {
        this(null, endRecord);
    }

    public CommentBlock(ExtraBlock extra, EndOfCentralDir endRecord) {
        this.extra = extra;
        this.endRecord = endRecord;
    }

    public void setComment(byte[] comment) {
        endRecord.setComment(comment);
    }

    public ExtraBlock getExtra() {
        return extra;
    }

    public EndOfCentralDir getEndRecord() {
        return endRecord;
    }
}
