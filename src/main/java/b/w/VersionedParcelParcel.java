/*
 * Adapts an Android Parcel to the VersionedParcel field protocol. When writing, setOutputField
 * closes the open field, notes its start and writes a zero length plus the id. closeField later
 * seeks back to patch the real length. When reading, readField walks headers from nextRead,
 * jumping by each stored length, until it meets the wanted id or passes it. Fields must therefore
 * be requested in ascending string order of id. Values themselves are plain Parcel calls at the
 * current position.
 */
package b.w;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads and writes a Parcel as a run of fields. Each field is a length int, an id int, then the
 * payload, and the length counts all three.
 */
public class VersionedParcelParcel extends VersionedParcel {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    public final String prefix;
    /**
     * Maps a field id to the position of its length int, which closeField overwrites.
     */
    public final SparseIntArray fieldStarts = new SparseIntArray();
    /**
     * Id of the field being written; -1 means none is open, so the first closeField does nothing.
     */
    public int currentField = -1;
    /**
     * Position of the next unread header; starts at startPos and grows by each field's length.
     */
    public int nextRead = 0;
    public int readFieldId = -1;

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        currentField = fieldId;
        fieldStarts.put(fieldId, parcel.dataPosition());
        // placeholder for the length, patched by closeField()
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (currentField >= 0) {
            int start = fieldStarts.get(currentField);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            // For example, a field started at 100 and holding one int ends at 112, so 12 is
            // written: the length counts its own int and the id.
            parcel.writeInt(end - start);
            // Returns to the end so later writes append after this field.
            parcel.setDataPosition(end);
        }
    }

    public VersionedParcelParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(
            Parcel parcel,
            int startPos,
            int endPos,
            String prefix,
            ArrayMap<String, Method> methodsA,
            ArrayMap<String, Method> methodsB,
            ArrayMap<String, Class> classes) {
        super(methodsA, methodsB, classes);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.nextRead = startPos;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child reads from here up to nextRead, the start of the following field. Before any
        // header is read, nextRead equals startPos and the parent's endPos is used instead. The
        // three caches are shared with the parent.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(), (nextRead == startPos) ? endPos : nextRead, prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        // A negative length is the null marker from writeByteArray.
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        parcel.readByteArray(data);
        return data;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int key) {
        while (true) {
            // Once the region is used up, only the last header read can still match.
            if (nextRead >= endPos) {
                return readFieldId == key;
            }
            if (readFieldId == key) {
                return true;
            }
            // fields are ordered by the string form of their ids
            if (String.valueOf(readFieldId).compareTo(String.valueOf(key)) > 0) {
                // For example, seeking 5 after reading 7 stops here since "7" sorts after "5", but
                // after reading 12 it scans on since "12" sorts before "5".
                return false;
            }
            // Adding length to nextRead skips the whole field, header included.
            parcel.setDataPosition(nextRead);
            int length = parcel.readInt();
            readFieldId = parcel.readInt();
            // The loop then re-tests the new id, so a match returns with the position just after
            // the id, at the payload.
            nextRead += length;
        }
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return (T) parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }


    @Override
    public String readString() {
        return parcel.readString();
    }


    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] byteArray) {

        if (byteArray != null) {
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
        } else {
            // -1 marks null, so it is distinct from 0, which is an empty array.
            parcel.writeInt(-1);

        }

    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    // The members below are VersionedParcel's other abstract methods, each a plain Parcel call.
    @Override
    public void writeByteArray(byte[] byteArray, int offset, int length) {
        if (byteArray != null) {
            // The slice length, not the array length, is written, so readByteArray sizes its
            // buffer to the slice.
            parcel.writeInt(length);
            parcel.writeByteArray(byteArray, offset, length);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }
}
