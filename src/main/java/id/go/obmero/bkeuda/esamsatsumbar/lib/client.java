/*
 * Holds a tnkb, nama and status as public mutable fields, with no getters or checks.
 */
package id.go.obmero.bkeuda.esamsatsumbar.lib;

public class client {
    public String tnkb;
    public String nama;
    public String status;

    public client(String tnkb, String nama, String status) {
        this.tnkb = tnkb;
        this.nama = nama;
        this.status = status;
    }
}
