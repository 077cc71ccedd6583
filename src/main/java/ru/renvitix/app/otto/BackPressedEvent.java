/*
 * Empty event that MainActivity posts when Back is pressed.
 */
package ru.renvitix.app.otto;

public class BackPressedEvent {

    public BackPressedEvent() {
    }
}
