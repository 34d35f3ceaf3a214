import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveStorage extends GameBase {

	// Удаляет хранилище сохранённых данных игры.
	public static void deleteSave() {
		try {
			// A missing store raises RecordStoreNotFoundException, a RecordStoreException, so
			// deleting a save that does not exist does nothing.
			RecordStore.deleteRecordStore("3DR.Ugolki");
		} catch (RecordStoreException e) {
			// Ошибка удаления игнорируется.
			return;
		}
	}

	// Загружает сохранённое состояние игры из хранилища (RMS-записи).
	// При ошибке хранилища удаляет сохранение и возвращает false.
	public final boolean loadGame() {
		RecordStore store = null;
		try {
			// Passing true creates a missing store. An empty store has no record, so nothing is
			// read and true is still returned.
			store = RecordStore.openRecordStore("3DR.Ugolki", true);
			RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
			// Only the first record is read, which matches the single record saveGame leaves.
			if (enumeration.hasNextElement()) {
				byte[] data = enumeration.nextRecord();
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bis);
				readState(dis);
				try {
					dis.close();
					bis.close();
				} catch (IOException e) {
					// Ошибка при закрытии потока — не критична.
				}
			}
			store.closeRecordStore();
			return true;
		} catch (RecordStoreException e) {
			// Ошибка работы с хранилищем — закрываем его (открытое не удаляется), удаляем запись
			// и возвращаем false.
			close(store);
			deleteSave();
			return false;
		}
	}

	public void readState(DataInputStream input) {
		try {
			// Fields must be read in the order writeState writes them: an int, then a UTF string.
			input.readInt();
			input.readUTF();
		} catch (IOException e) {
			// Ошибка чтения игнорируется.
		}
	}

	public void writeState(DataOutputStream output) {
		try {
			output.writeInt(0);
			output.writeUTF("zero");
		} catch (IOException e) {
			// Ошибка записи игнорируется.
		}
	}

	// Сохраняет текущее состояние игры в RMS-хранилище.
	// Удаляет старое сохранение перед записью нового.
	public final boolean saveGame() {
		// Deleting first keeps the store at one record. If the rest then fails, the old save is
		// already gone and false is returned.
		deleteSave();
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("3DR.Ugolki", true);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			try {
				writeState(dos);
				dos.close();
				bos.close();
			} catch (IOException e) {
				// Ошибка при закрытии потока — не критична.
			}

			// Taken after dos.close(), which flushes buffered data into bos.
			byte[] data = bos.toByteArray();
			store.addRecord(data, 0, data.length);
			store.closeRecordStore();
			return true;
		} catch (RecordStoreException e) {
			close(store);
			return false;
		}
	}

	// Закрывает хранилище, оставшееся открытым после ошибки.
	private static void close(RecordStore store) {
		try {
			if (store != null) store.closeRecordStore();
		} catch (RecordStoreException e) {
			// Хранилище уже закрыто.
		}
	}

}
