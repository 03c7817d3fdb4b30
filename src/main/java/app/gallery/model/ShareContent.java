package app.gallery.model;

import java.io.Serializable;

/**
 * What the gallery's share button would share; the gallery takes it from its intent and shares
 * nothing itself.
 */
public class ShareContent implements Serializable {
}
