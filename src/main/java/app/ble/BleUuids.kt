/*
 * Holds the fixed UUIDs this package uses, parsed once when the object is first accessed. Each
 * blank-line group pairs one service UUID with characteristic UUIDs. Nothing here links a
 * characteristic to its service, so callers must look each one up under the matching service.
 */
package app.ble

import java.util.UUID

object BleUuids {
    val FE84_SERVICE: UUID = UUID.fromString("0000fe84-0000-1000-8000-00805f9b34fb")
    /**
     * WRITE_CHAR_A and WRITE_CHAR_B differ only in one digit, so check a change against both.
     */
    val WRITE_CHAR_A: UUID = UUID.fromString("2d30c082-f39f-4ce6-923f-3484ea480596")
    val WRITE_CHAR_B: UUID = UUID.fromString("2d30c083-f39f-4ce6-923f-3484ea480596")

    val FFE0_SERVICE: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    val FFE1_CHAR: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    val FFE3_CHAR: UUID = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb")

    val FFF0_SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    val FFF1_CHAR: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    val FFF2_CHAR: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
}
