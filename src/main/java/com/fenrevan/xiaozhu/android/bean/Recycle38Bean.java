/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.fenrevan.xiaozhu.android.bean;

public class Recycle38Bean {
}
