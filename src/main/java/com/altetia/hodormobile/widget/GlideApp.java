/*
 * Holds only a private constructor, so no instance can be created.
 */
package com.altetia.hodormobile.widget;

public final class GlideApp {

    private GlideApp(){
    }
}
