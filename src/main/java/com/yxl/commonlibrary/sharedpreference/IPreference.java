package com.yxl.commonlibrary.sharedpreference;

/**
 * Value types that SharedUtils stores and reads back.
 */
public interface IPreference {
    enum DataType {
        INTEGER, LONG, FLOAT, BOOLEAN, STRING
    }
}
