/*
 * Holds one index entry as four ints: id, flags, offset and length.
 */
package com.pelritro.talkinggremlin.jpeg2avi;

class AviIndex {

	int id;
	int flags;
	int offset;
	int length;

}
