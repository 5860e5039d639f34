/*
 * Exposes a Trigger kind and a title, and returns a Config for a given label.
 */
package app.model;

public interface Config {
    Config withLabel(String label);

    Trigger getKind();

    String getTitle();
}
