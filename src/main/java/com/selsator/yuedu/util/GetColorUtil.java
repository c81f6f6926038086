/*
 * Has no fields and no methods, and its constructor does nothing.
 */
package com.selsator.yuedu.util;

/**
 * BookStoreFragment creates one and keeps it unused; it has nothing to offer yet.
 */
public class GetColorUtil {

    public GetColorUtil() {
    }
}
