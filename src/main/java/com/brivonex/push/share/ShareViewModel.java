/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivonex.push.share;

public final class ShareViewModel {
}
