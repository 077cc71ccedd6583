/*
 * Empty event that makes MapFragment redraw its markers on receipt.
 */
package ru.renvitix.app.otto;

public class MarkersLoadedEvent {

    public MarkersLoadedEvent() {
    }
}
