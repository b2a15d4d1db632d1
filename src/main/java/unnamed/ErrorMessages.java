/*
 * Turns a location error number into the code and message a location call answers with, keeping
 * both switches on the same numbers.
 */
package unnamed;

/** Codes and messages of the location errors, by number. */
public final class ErrorMessages {
  private ErrorMessages() {}

  public static String code(int error) {
    return switch (error) {
      case 2 -> "ERROR_WHILE_ACQUIRING_POSITION";
      case 3 -> "LOCATION_SERVICES_DISABLED";
      // Any number besides 2 and 3 throws instead of giving a code.
      default -> throw new IllegalArgumentException("Unknown location error " + error);
    };
  }

  public static String message(int error) {
    return switch (error) {
      case 2 -> "An unexpected error occurred while trying to acquire the device's position.";
      case 3 -> "Location services are disabled. Enable them to get the device's position.";
      default -> throw new IllegalArgumentException("Unknown location error " + error);
    };
  }
}
