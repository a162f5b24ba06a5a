/*
 * A generic page wrapper whose element type is chosen by the caller; it can only be read.
 */
package com.welrator.chuangcom.model.hr;

import java.util.List;

/**
 * 分页结果：rows 当前页数据，total 总条数。
 */
public class BaseRowsInfo<T> {
    private List<T> rows;
    /**
     * Can be larger than the size of rows when more pages remain.
     */
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
