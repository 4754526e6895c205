/*
 * Object categories; person's name() is compared with DetectObjectModel.type.
 */
package ixvelio.app.remove.network.model

enum class ObjectType {
    person,
    other
}
