/*
 * Declares an empty class with no fields or methods.
 */
package com.ev123.util;

public class LoginSDK {

}
