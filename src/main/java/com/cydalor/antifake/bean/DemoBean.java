/*
 * Empty bean with no fields or methods.
 */
package com.cydalor.antifake.bean;

public class DemoBean {
}
