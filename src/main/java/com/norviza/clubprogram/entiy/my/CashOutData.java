/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.norviza.clubprogram.entiy.my;

public class CashOutData {
}
