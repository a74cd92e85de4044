/*
 * Contract of three parameterless calls: initialize, connect and reset, with no return values.
 */
package de.elnonix.fivestarrating;

public interface RatingTool {
    void initialize();
    void connect();
    void reset();
}
