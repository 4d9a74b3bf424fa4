/* Stand-in for ObjectBox (io.objectbox): the write a generated Cursor runs in. In memory, a Box write runs under its
   store's lock and is applied when the Cursor's last collect call completes the object, so it carries no state. */
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
