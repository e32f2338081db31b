/*
 * Declares the CustomViewComponent interface, which has no methods.
 */
package com.telriria.di.component;

public interface CustomViewComponent {
}
