/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.telriria.core.ui.adapter;

public class BaseAdapter{

}
