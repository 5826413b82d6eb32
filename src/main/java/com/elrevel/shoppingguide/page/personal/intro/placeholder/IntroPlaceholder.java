/*
 * An empty public class with no fields, methods or behavior.
 */
package com.elrevel.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder{
}
