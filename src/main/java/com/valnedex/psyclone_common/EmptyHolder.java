/*
 * Declares a public final class with no members of its own.
 */
package com.valnedex.psyclone_common;

public final class EmptyHolder {
}
