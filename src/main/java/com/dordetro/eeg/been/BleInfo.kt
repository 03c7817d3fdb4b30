/*
 * Holds an MTU value together with service, write and read UUIDs.
 */
package com.dordetro.eeg.been

import java.util.UUID

data class BleInfo(val mtu:Int,val serviceUUID: UUID, val writeUUID: UUID, val readUUID: UUID)
