package com.cysanor.library.base;

/**
 * 所有v层的基类
 */
public interface BaseView {
}
