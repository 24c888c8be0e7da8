// Stand-in for the REI plugin API: something REI shows (a recipe or an information page).
package me.shedaniel.rei.api.common.display;

public interface Display {
}
