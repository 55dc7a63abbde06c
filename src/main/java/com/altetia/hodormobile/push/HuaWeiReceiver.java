/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.altetia.hodormobile.push;

public class HuaWeiReceiver {
}
