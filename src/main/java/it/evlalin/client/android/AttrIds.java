/*
 * Empty final class that declares no fields, methods or constructors.
 */
package it.evlalin.client.android;

public final class AttrIds {
}
