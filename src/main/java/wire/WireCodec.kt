/*
 * Decodes protobuf-style wire data from byte arrays and also holds a few unrelated Android, Koin
 * and audio helpers. Every reader takes a buffer and a start position and returns the position
 * just past what it consumed. It leaves its result in the shared ParseCursor, as intValue,
 * longValue or value, so a caller must read the cursor before the next reader call overwrites it.
 * readField, readMessage and the repeated and packed readers all build on readVarint32 and
 * readVarint32Slow. The suppression at the top lets getLifecycleScope reach Lifecycle's internal
 * scope reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package wire

import analytics.SessionEventListener
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.DefaultValueProvider
import config.DefaultValues
import di.viewmodel.SavedStateScopedFactory
import di.viewmodel.ScopedViewModelFactory
import factory.FactoryRegistry
import factory.QueueFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import services.ServiceHolder
import services.ServiceLocator
import com.google.android.material.shape.ShapePath
import com.google.protobuf.ByteString
import kotlin.text.Charsets
import shared.IntArrayList
import shared.InvalidProtocolException
import shared.ListCollection
import shared.MessageSchema
import shared.ParseCursor
import shared.ReleasableResource
import shared.ResourceReleaser
import shared.Schema
import shared.UnknownFieldSet
import shared.Utf8Decoder
import java.util.ArrayDeque
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter as ViewModelParameters

/**
 * Serves as a resource releaser, queue factory, default-value provider and session listener, each
 * by a short delegation or a trivial object.
 */
public open class WireCodec() : ResourceReleaser, QueueFactory, DefaultValueProvider, SessionEventListener {

    /**
     * The registry argument is not stored; this builds the same object as the no-argument
     * constructor.
     */
    public constructor(registry: FactoryRegistry) : this()

    /**
     * Takes the supplier from ServiceLocator.INSTANCE, casts what it yields to ServiceHolder, and
     * returns that holder's default value. A supplier result of any other type makes the cast
     * throw.
     */
    public override fun getDefaultValue(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val current = DefaultValues.current
        return (ServiceLocator.INSTANCE.supplier.get() as ServiceHolder).getDefaultValue()
    }

    /**
     * Ignores every event, whatever the name and bundle.
     */
    public override fun onSessionEvent(name: String?, bundle: Bundle?) {}

    public fun buildCornerPath(path: ShapePath?, x: Float, y: Float, z: Float) {
        throw NullPointerException()
    }

    /**
     * Returns a new, empty and unbounded ArrayDeque on each call, so no two callers share a queue.
     */
    public override fun createQueue(): Any? {
        return ArrayDeque<Any>()
    }

    /**
     * Any argument that is not a ReleasableResource, null included, makes the cast throw before
     * release runs.
     */
    public override fun releaseResource(resource: Any?) {
        (resource as ReleasableResource).release()
    }

    public companion object {

        /**
         * INSTANCE and SHARED are two separate objects of this class.
         */
        @JvmField
        public val INSTANCE: WireCodec = WireCodec()

        // Lookup tables for audio sync frame sizes
        @JvmField
        public val AUDIO_BLOCK_COUNTS: IntArray = intArrayOf(1, 2, 3, 6)

        /**
         * getSyncframeSize indexes SAMPLE_RATES by sampleRateCode, so only codes 0 to 2 are valid.
         */
        @JvmField
        public val SAMPLE_RATES: IntArray = intArrayOf(48000, 44100, 32000)

        @JvmField
        public val HALF_SAMPLE_RATES: IntArray = intArrayOf(24000, 22050, 16000)

        /**
         * Eight entries, so an index taken from a three-bit field always lands in range.
         */
        @JvmField
        public val CHANNEL_COUNTS: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        /**
         * Holds 19 entries, indexed by frameSizeCode / 2 in getSyncframeSize.
         */
        @JvmField
        public val BITRATES_KBPS: IntArray = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
        )

        /**
         * Parallel to BITRATES_KBPS: entry i is the 44.1 kHz count for the same half code, before
         * getSyncframeSize adds the odd-code bit and doubles it.
         */
        @JvmField
        public val FRAME_SIZES_44_1_KHZ: IntArray = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )

        @JvmField
        public val SHARED: WireCodec = WireCodec()

        /**
         * Returns one scope per Lifecycle without locking. It reads the internal reference, and if
         * that is empty it tries to install a new scope with compareAndSet. When another thread
         * wins the race, the loop runs again and returns that thread's scope. Only the thread that
         * wins calls register, so a scope is registered once. The SupervisorJob keeps one failed
         * child from cancelling the others.
         */
        @JvmStatic
        public fun getLifecycleScope(lifecycle: Lifecycle): LifecycleCoroutineScope {
            while (true) {
                val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
                if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                    newScope.register()
                    return newScope
                }
            }
        }

        /**
         * Resolves a Koin-scoped ViewModel from the owner's ViewModelStore. Both producer lambdas
         * run on each call, and extras is read only when given.
         */
        @JvmStatic
        public fun <T : ViewModel> createViewModel(
            owner: Scope,
            qualifier: Qualifier?,
            extras: (() -> Bundle)?,
            args: () -> ViewModelOwner,
            scope: KClass<T>,
            defaults: org.koin.core.parameter.ParametersDefinition?
        ): T {
            val viewModelOwner = args()
            val params = ViewModelParameters(
                scope,
                qualifier,
                defaults,
                if (extras == null) null else extras(),
                viewModelOwner.store,
                viewModelOwner.stateRegistry
            )
            // The saved-state factory is chosen only when the parameters carry both a registry
            // owner and an initial state; otherwise the plain scoped factory is used.
            val provider = ViewModelProvider(
                params.viewModelStore,
                if (params.registryOwner != null && params.initialState != null) {
                    SavedStateScopedFactory(owner, params)
                } else {
                    ScopedViewModelFactory(owner, params)
                }
            )
            val modelClass = params.clazz
            val javaClass = modelClass.java
            val qualifierValue = params.qualifier
            // With a qualifier, its toString() is the store key, so two qualifiers for the same
            // class give two separate instances. Without one, the provider uses its default key
            // for the class.
            return if (params.qualifier != null) {
                provider.get(qualifierValue.toString(), javaClass)
            } else {
                provider.get(javaClass)
            }
        }

        /**
         * Reads a length-prefixed string and puts it in cursor.value, decoded by
         * Utf8Decoder.decoder. A zero length gives an empty string and returns the position just
         * after the prefix.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readString(buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            val varint32 = WireCodec.readVarint32(buffer, pos, cursor)
            val length = cursor.intValue
            if (length < 0) {
                throw InvalidProtocolException.negativeSize()
            }
            if (length == 0) {
                cursor.value = ""
                return varint32
            }
            cursor.value = Utf8Decoder.decoder.decode(buffer, varint32, length)
            return varint32 + length
        }

        /**
         * Returns true only if the active network has a Wi-Fi, cellular or Ethernet transport. No
         * active network, missing capabilities or any other transport gives false.
         */
        @JvmStatic
        public fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork ?: return false
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

        /**
         * Reads a length-prefixed byte field into a copied ByteString. Example: prefix 3 read at
         * offset 10 moves the position to 11, so the buffer needs at least 14 bytes or truncated
         * is thrown; on success it returns 14.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readBytes(buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            val varint32 = WireCodec.readVarint32(buffer, pos, cursor)
            val length = cursor.intValue
            if (length < 0) {
                throw InvalidProtocolException.negativeSize()
            }
            // Measured against the whole array rather than a caller-supplied limit.
            if (length > buffer.size - varint32) {
                throw InvalidProtocolException.truncated()
            }
            if (length == 0) {
                cursor.value = ByteString.EMPTY
                return varint32
            }
            cursor.value = ByteString.copyFrom(buffer, varint32, length)
            return varint32 + length
        }

        // Escapes non-printable bytes as C-style sequences, using octal where no short form exists
        @JvmStatic
        public fun escapeBytes(bytes: ByteString): String {
            // The initial capacity is just a hint; escapes make the output longer.
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                // The Byte is sign-extended, so bytes 0x80 to 0xFF arrive as negative ints and
                // take the octal branch through the ch < 32 test.
                var ch = bytes.byteAt(index).toInt()
                val escaped: String
                when (ch) {
                    34 -> escaped = "\\\""
                    39 -> escaped = "\\'"
                    92 -> escaped = "\\\\"
                    7 -> escaped = "\\a"
                    8 -> escaped = "\\b"
                    9 -> escaped = "\\t"
                    10 -> escaped = "\\n"
                    11 -> escaped = "\\v"
                    12 -> escaped = "\\f"
                    13 -> escaped = "\\r"
                    else -> {
                        // Writes a backslash and three octal digits, high digit first, by masking
                        // 2, 3 and 3 bits. Example: 0xFF arrives as -1, and (-1 ushr 6) and 3 = 3,
                        // (-1 ushr 3) and 7 = 7, -1 and 7 = 7, which gives \377. A zero byte gives
                        // \000.
                        if (ch < 32 || ch > 126) {
                            builder.append('\\')
                            builder.append(((ch ushr 6 and 3) + 48).toChar())
                            builder.append(((ch ushr 3 and 7) + 48).toChar())
                            ch = (ch and 7) + 48
                        }
                        builder.append(ch.toChar())
                        // Skips the shared append below, since this branch has already written its
                        // output.
                        continue
                    }
                }
                builder.append(escaped)
            }
            return builder.toString()
        }

        /**
         * Assembles four bytes in little-endian order. Example: bytes 01 00 00 80 give 0x80000001,
         * a negative Int.
         */
        @JvmStatic
        public fun readFixed32(buffer: ByteArray, pos: Int): Int {
            val low = (buffer[pos].toInt() and 0xff) or
                    ((buffer[pos + 1].toInt() and 0xff) shl 8) or
                    ((buffer[pos + 2].toInt() and 0xff) shl 16)
            return ((buffer[pos + 3].toInt() and 0xff) shl 24) or low
        }

        /**
         * Creates a message, fills it from the group fields up to the endGroup tag, freezes it and
         * puts it in cursor.value. Returns the position parseGroup reports. The schema must be a
         * MessageSchema, or the cast throws.
         */
        @JvmStatic
        public fun readGroup(
            schema: Schema,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            endGroup: Int,
            cursor: ParseCursor
        ): Int {
            val messageSchema = schema as MessageSchema
            val message = messageSchema.newInstance()
            val end = messageSchema.parseGroup(message, buffer, pos, limit, endGroup, cursor)
            messageSchema.makeImmutable(message)
            cursor.value = message
            return end
        }

        /**
         * Reads a length-prefixed embedded message bounded by limit, not by the array size. A
         * first byte of 0 to 127 is the length itself; a negative byte means more varint bytes
         * follow and hands off to readVarint32Slow.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readMessage(
            schema: Schema,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            cursor: ParseCursor
        ): Int {
            var index = pos + 1
            var length = buffer[pos].toInt()
            if (length < 0) {
                index = WireCodec.readVarint32Slow(length, buffer, index, cursor)
                length = cursor.intValue
            }
            // A length that wrapped negative or that runs past limit is rejected before any
            // message is created. Example: pos 0, length 5, limit 4 means 5 > 4 - 1, so truncated
            // is thrown.
            if (length < 0 || length > limit - index) {
                throw InvalidProtocolException.truncated()
            }
            val message = schema.newInstance()
            // mergeFrom sees only [index, end), so the nested message cannot read past its own
            // length.
            val end = length + index
            schema.mergeFrom(message, buffer, index, end, cursor)
            schema.makeImmutable(message)
            cursor.value = message
            return end
        }

        // Size in bytes of a sync frame, or -1 for invalid codes
        @JvmStatic
        public fun getSyncframeSize(sampleRateCode: Int, frameSizeCode: Int): Int {
            val halfCode = frameSizeCode / 2
            if (sampleRateCode >= 0 && sampleRateCode < 3 && frameSizeCode >= 0 && halfCode < 19) {
                val sampleRate = SAMPLE_RATES[sampleRateCode]
                if (sampleRate == 44100) {
                    val words = FRAME_SIZES_44_1_KHZ[halfCode] + (frameSizeCode and 1)
                    return words + words
                }
                val bitrate = BITRATES_KBPS[halfCode]
                if (sampleRate == 32000) {
                    return bitrate * 6
                }
                return bitrate * 4
            }
            return -1
        }

        /**
         * Collects consecutive entries of a repeated message field into out. After each message it
         * peeks at the next tag. On a different tag it returns the position before that tag, so
         * the caller reads the tag again and dispatches it. It stops at limit without peeking.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readRepeatedMessage(
            schema: Schema,
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            out: ListCollection,
            cursor: ParseCursor
        ): Int {
            var message = WireCodec.readMessage(schema, buffer, pos, limit, cursor)
            while (true) {
                out.add(cursor.value)
                if (message >= limit) {
                    return message
                }
                val varint32 = WireCodec.readVarint32(buffer, message, cursor)
                if (tag != cursor.intValue) {
                    break
                }
                message = WireCodec.readMessage(schema, buffer, varint32, limit, cursor)
            }
            return message
        }

        /**
         * Reads a packed field: a byte-length prefix, then varints until that many bytes are used.
         * A zero length adds nothing and returns the position after the prefix. out must be an
         * IntArrayList.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readPackedInt32s(buffer: ByteArray, pos: Int, out: ListCollection, cursor: ParseCursor): Int {
            val dest = out as IntArrayList
            var next = WireCodec.readVarint32(buffer, pos, cursor)
            val end = cursor.intValue + next
            while (next < end) {
                next = WireCodec.readVarint32(buffer, next, cursor)
                dest.addInt(cursor.intValue)
            }
            // If the last varint runs past the declared end, next ends up beyond end and truncated
            // is thrown. Example: end 12 with the last varint ending at 13.
            if (next != end) {
                throw InvalidProtocolException.truncated()
            }
            return next
        }

        /**
         * Same as readString but decodes with the JDK UTF-8 charset through the String
         * constructor.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readStringUtf8(buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            val varint32 = WireCodec.readVarint32(buffer, pos, cursor)
            val length = cursor.intValue
            if (length < 0) {
                throw InvalidProtocolException.negativeSize()
            }
            if (length == 0) {
                cursor.value = ""
                return varint32
            }
            cursor.value = String(buffer, varint32, length, Charsets.UTF_8)
            return varint32 + length
        }

        /**
         * Stores a field with an unrecognised number in unknownFields, keeping its raw tag. It
         * branches on the low three wire-type bits: 0 varint, 1 eight fixed bytes, 2
         * length-delimited, 3 group, 5 four fixed bytes. Wire type 4 on its own, and types 6 and
         * 7, are invalid tags. A field number of 0 is rejected first.
         */
        @JvmStatic
        @Throws(InvalidProtocolException::class)
        public fun readField(
            packedTag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            unknownFields: UnknownFieldSet,
            cursor: ParseCursor
        ): Int {
            if (packedTag ushr 3 == 0) {
                throw InvalidProtocolException.invalidTag()
            }
            when (packedTag and 7) {
                0 -> {
                    val varint64 = WireCodec.readVarint64(buffer, pos, cursor)
                    unknownFields.addField(packedTag, cursor.longValue)
                    return varint64
                }

                1 -> {
                    unknownFields.addField(packedTag, WireCodec.readFixed64(buffer, pos))
                    return pos + 8
                }

                2 -> {
                    val start = WireCodec.readVarint32(buffer, pos, cursor)
                    val length = cursor.intValue
                    if (length < 0) {
                        throw InvalidProtocolException.negativeSize()
                    }
                    if (length > buffer.size - start) {
                        throw InvalidProtocolException.truncated()
                    }
                    unknownFields.addField(
                        packedTag,
                        if (length == 0) ByteString.EMPTY else ByteString.copyFrom(buffer, start, length)
                    )
                    return start + length
                }

                3 -> {
                    // Nested group: read fields until the matching end-group tag
                    val endGroupTag = (packedTag and 7.inv()) or 4
                    val group = UnknownFieldSet.newInstance()
                    var index = pos
                    var fieldTag = 0
                    while (index < limit) {
                        index = WireCodec.readVarint32(buffer, index, cursor)
                        fieldTag = cursor.intValue
                        if (fieldTag == endGroupTag) {
                            break
                        }
                        // Recursion collects nested fields, and nested groups, into the group's
                        // own set rather than the parent's.
                        index = WireCodec.readField(fieldTag, buffer, index, limit, group, cursor)
                    }
                    // Reaching limit without the matching end tag, or overrunning limit, is an
                    // invalid end-group.
                    if (index > limit || fieldTag != endGroupTag) {
                        throw InvalidProtocolException.invalidEndGroup()
                    }
                    unknownFields.addField(packedTag, group)
                    return index
                }

                5 -> {
                    unknownFields.addField(packedTag, WireCodec.readFixed32(buffer, pos))
                    return pos + 4
                }

                else -> {
                    throw InvalidProtocolException.invalidTag()
                }
            }
        }

        /**
         * Fast path for a one-byte varint, 0 to 127. A byte with the high bit set reads as
         * negative and goes to the slow path.
         */
        @JvmStatic
        public fun readVarint32(buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            val next = pos + 1
            val first = buffer[pos]
            if (first >= 0) {
                cursor.intValue = first.toInt()
                return next
            }
            return WireCodec.readVarint32Slow(first.toInt(), buffer, next, cursor)
        }

        // Continues a varint32 whose first byte had the continuation bit set
        @JvmStatic
        public fun readVarint32Slow(firstByte: Int, buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            // Gathers seven bits from each byte, low group first. Example: bytes AC 02 give 0x2C
            // or (2 shl 7) = 300. The fifth byte is shifted by 28, so only its low four bits
            // survive in the Int.
            var value = firstByte and 0x7f
            var index = pos + 1
            val second = buffer[pos].toInt()
            if (second >= 0) {
                cursor.intValue = value or (second shl 7)
                return index
            }
            value = value or ((second and 0x7f) shl 7)
            val third = buffer[index++].toInt()
            if (third >= 0) {
                cursor.intValue = value or (third shl 14)
                return index
            }
            value = value or ((third and 0x7f) shl 14)
            val fourth = buffer[index++].toInt()
            if (fourth >= 0) {
                cursor.intValue = value or (fourth shl 21)
                return index
            }
            value = value or ((fourth and 0x7f) shl 21)
            val fifth = buffer[index++].toInt()
            if (fifth >= 0) {
                cursor.intValue = value or (fifth shl 28)
                return index
            }
            value = value or ((fifth and 0x7f) shl 28)
            // Skip the remaining continuation bytes of an over-long varint
            while (buffer[index++] < 0) {
            }
            cursor.intValue = value
            return index
        }

        /**
         * Same peek-and-return-before-tag scheme as readRepeatedMessage, for non-packed repeated
         * int32 values appended to an IntArrayList.
         */
        @JvmStatic
        public fun readRepeatedVarint(
            tag: Int,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            out: ListCollection,
            cursor: ParseCursor
        ): Int {
            val dest = out as IntArrayList
            var next = WireCodec.readVarint32(buffer, pos, cursor)
            while (true) {
                dest.addInt(cursor.intValue)
                if (next >= limit) {
                    return next
                }
                val index = WireCodec.readVarint32(buffer, next, cursor)
                if (tag != cursor.intValue) {
                    break
                }
                next = WireCodec.readVarint32(buffer, index, cursor)
            }
            return next
        }

        /**
         * Reads up to 64 bits, seven per byte, into cursor.longValue and loops until a byte
         * without the continuation bit. Example: bytes 96 01 give 0x16 or (1 shl 7) = 150. A first
         * byte of 0 to 127 is returned as is.
         */
        @JvmStatic
        public fun readVarint64(buffer: ByteArray, pos: Int, cursor: ParseCursor): Int {
            var index = pos + 1
            val first = buffer[pos].toLong()
            if (first < 0L) {
                var next = buffer[index++]
                var value = (first and 0x7fL) or ((next.toInt() and 0x7f).toLong() shl 7)
                var shift = 7
                while (next < 0) {
                    next = buffer[index]
                    shift += 7
                    value = value or ((next.toInt() and 0x7f).toLong() shl shift)
                    index++
                }
                cursor.longValue = value
                return index
            }
            cursor.longValue = first
            return index
        }

        /**
         * Assembles eight bytes little-endian. The top byte shifted by 56 sets the sign of the
         * result.
         */
        @JvmStatic
        public fun readFixed64(buffer: ByteArray, pos: Int): Long {
            val low = (buffer[pos].toLong() and 0xffL) or
                    ((buffer[pos + 1].toLong() and 0xffL) shl 8) or
                    ((buffer[pos + 2].toLong() and 0xffL) shl 16) or
                    ((buffer[pos + 3].toLong() and 0xffL) shl 24) or
                    ((buffer[pos + 4].toLong() and 0xffL) shl 32) or
                    ((buffer[pos + 5].toLong() and 0xffL) shl 40) or
                    ((buffer[pos + 6].toLong() and 0xffL) shl 48)
            return ((buffer[pos + 7].toLong() and 0xffL) shl 56) or low
        }
    }
}
