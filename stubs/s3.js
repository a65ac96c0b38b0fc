// Stand-in for an S3 server, for the tests and for a try: npm's s3rver on 127.0.0.1, keeping the
// objects in a folder. Access key and secret key: S3RVER / S3RVER.
// Usage: node --openssl-legacy-provider s3.js PORT FOLDER [BUCKET...] (the option lets s3rver make the
// token of a listing cut short by its key limit, which it encrypts with DES)
const S3rver = require('s3rver');
const [port, directory, ...buckets] = process.argv.slice(2);
new S3rver({ address: '127.0.0.1', port: Number(port), directory, silent: true, configureBuckets: buckets.map(name => ({ name })) })
	.run().then(() => console.log('listening'));
