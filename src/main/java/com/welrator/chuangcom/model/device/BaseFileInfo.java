/*
 * Read-only page wrapper; rows is null until populated.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 知识仓库文件分页结果。
 */
public class BaseFileInfo {
    private List<FileInfo> rows;

    public List<FileInfo> getRows() {
        return rows;
    }
}
