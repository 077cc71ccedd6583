/*
 * Empty event; MainActivity animates the news tab icon unless that tab is selected.
 */
package ru.renvitix.app.otto;

public class NewsUpdatedEvent {

    public NewsUpdatedEvent() {
    }
}
