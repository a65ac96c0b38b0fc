// Stand-in for a WebDAV server, for the tests and for a try: npm's webdav-server on 127.0.0.1,
// serving a folder to one user with digest authentication; over HTTPS when given a PKCS#12 file.
// Usage: node webdav.js PORT FOLDER USER PASSWORD [P12-FILE P12-PASSWORD]
const fs = require('fs');
const webdav = require('webdav-server').v2;
const [port, folder, username, password, p12, passphrase] = process.argv.slice(2);
const users = new webdav.SimpleUserManager();
const privileges = new webdav.SimplePathPrivilegeManager();
privileges.setRights(users.addUser(username, password, false), '/', ['all']);
new webdav.WebDAVServer({
	hostname: '127.0.0.1',
	port: Number(port),
	httpAuthentication: new webdav.HTTPDigestAuthentication(users, 'stand-in'),
	privilegeManager: privileges,
	rootFileSystem: new webdav.PhysicalFileSystem(folder),
	https: p12 ? { pfx: fs.readFileSync(p12), passphrase } : undefined
}).start(() => console.log('listening'));
