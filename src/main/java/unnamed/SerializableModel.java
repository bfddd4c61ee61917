/*
 * Empty class that only declares itself Serializable.
 */
package unnamed;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}
