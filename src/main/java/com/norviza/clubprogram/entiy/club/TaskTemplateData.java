/*
 * Empty type with no fields or methods; it holds no data.
 */
package com.norviza.clubprogram.entiy.club;

public class TaskTemplateData {
}
