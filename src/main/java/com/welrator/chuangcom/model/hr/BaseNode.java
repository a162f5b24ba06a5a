/*
 * Adds nothing to INode; gives tree nodes a concrete common base class.
 */
package com.welrator.chuangcom.model.hr;

public class BaseNode implements INode{
}
