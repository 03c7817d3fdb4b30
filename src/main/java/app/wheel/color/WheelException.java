/*
 * Unchecked exception carrying only a message, for wheel-related errors.
 */
package app.wheel.color;

public class WheelException extends RuntimeException {

  public WheelException(String message) {
    super(message);
  }
}
