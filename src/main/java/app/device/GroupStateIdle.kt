/*
 * Singleton marker whose fixed toString keeps printed output free of an identity hash.
 */
package app.device

/** Emitted after every real group state change, so observers see the change settle. */
object GroupStateIdle : GroupStateChange() {
    override fun toString(): String = "GroupStateIdle"
}
