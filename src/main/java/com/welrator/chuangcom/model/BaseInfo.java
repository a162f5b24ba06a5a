/*
 * Generic holder pairing a code and a message string with a payload of type T; it has getters
 * only.
 */
package com.welrator.chuangcom.model;

public class BaseInfo<T> {
	String code;
	String message;
	T content;
	
	public String getMessage() {
		return message;
	}
	
	public String getCode() {
		return code;
	}
	
	public T getContent() {
		return content;
	}
	
}
