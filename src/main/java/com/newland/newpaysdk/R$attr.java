package com.newland.newpaysdk;

/**
 * This resource class holds no attribute entries.
 */
final class attr
{
}
