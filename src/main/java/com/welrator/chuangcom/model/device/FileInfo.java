/*
 * Carries the name, stored path and creation time of one knowledge-base file; every field can only
 * be read.
 */
package com.welrator.chuangcom.model.device;

/**
 * 知识仓库文件。filePath 不带 "https://" 前缀。
 */
public class FileInfo {
    private String fileName;
    private String filePath;
    private String createTime;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCreateTime() {
        return createTime;
    }
}
