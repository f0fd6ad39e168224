/*
 * Declares an empty class with no members or behavior.
 */
package com.fb.bx.wukong.dialog;

public class WiFiDialog{
}
