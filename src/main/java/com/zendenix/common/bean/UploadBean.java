package com.zendenix.common.bean;

import java.io.File;

/**
 * Where and how to upload one file, as upload.get_token describes it, and the file itself.
 */
public class UploadBean {
    public String domain;
    public String upload_url;
    public String bucket;
    public String key;
    public String token;
    public File uploadFile;
}
