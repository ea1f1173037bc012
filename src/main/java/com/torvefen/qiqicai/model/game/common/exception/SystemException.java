/*
 * Unchecked exception for system errors, carrying either a fixed default message or a
 * caller-supplied one.
 */
package com.torvefen.qiqicai.model.game.common.exception;

/**
 * 系统异常
 */
public class SystemException extends RuntimeException {
    private static final long serialVersionUID = 8622950699332177171L;

    public SystemException() {
        super("系统错误");
    }
    
    public SystemException(String msg) {
        super(msg);
    }


}
