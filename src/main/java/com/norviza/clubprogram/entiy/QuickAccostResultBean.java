/*
 * Empty type with no fields, so its instances carry no data.
 */
package com.norviza.clubprogram.entiy;

public class QuickAccostResultBean {
}
